// Micro grammar for Erlang: functions as clauses (name, argument list, guard, body) up to the
// ending dot; begin/case/if/receive/try/fun ... end blocks and brackets nest, so their ';' do not
// end a clause. Attributes and other forms are skipped up to their dot.
grammar Erlang;

forms : form* EOF ;

form : function | other_form ;

other_form : (block | balanced | ~(DOT_END | END | RPAREN | RBRACK | RBRACE))* DOT_END ;

function : functionClause (SEMI functionClause)* DOT_END ;

functionClause : tokAtom clauseArgs clauseGuard? ARROW clauseBody ;

tokAtom : ATOM ;

clauseArgs : argumentList ;

argumentList : LPAREN exprs? RPAREN ;

exprs : expr (COMMA expr)* ;

expr : (block | balanced | ~(COMMA | SEMI | DOT_END | ARROW | END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE))+ ;

clauseGuard : WHEN (balanced | ~(ARROW | DOT_END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE))* ;

clauseBody : (block | balanced | ~(SEMI | DOT_END | END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE))* ;

block : BLOCK_OPEN inner* END
      | FUN_OPEN inner* RPAREN inner* END
      ;

balanced : LPAREN inner* RPAREN
         | LBRACK inner* RBRACK
         | LBRACE inner* RBRACE
         ;

inner : block | balanced | ~(DOT_END | END | LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

BLOCK_OPEN : 'begin' | 'case' | 'if' | 'receive' | 'try' | 'maybe' ;
FUN_OPEN : 'fun' [ \t]* '(' ;
END : 'end' ;
WHEN : 'when' ;

ATOM : [a-z] [a-zA-Z0-9_@]* | '\'' ( '\\' . | ~['\\] )* '\'' ;
VAR : [A-Z_] [a-zA-Z0-9_@]* ;
NUMBER : [0-9] [0-9a-zA-Z_#]* ( '.' [0-9] [0-9a-zA-Z_]* ( [+-] [0-9]+ )? )? ;
STRING : '"' ( '\\' . | ~["\\] )* '"' ;
CHAR : '$' ( '\\' . | . ) ;

ARROW : '->' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' | '<<' ;
RBRACK : ']' | '>>' ;
LBRACE : '{' | '#{' ;
RBRACE : '}' ;
COMMA : ',' ;
SEMI : ';' ;
DOT_END : '.' ( [ \t\r\n] | EOF ) ;

COMMENT : '%' ~[\r\n]* -> skip ;
WS : [ \t\r\n]+ -> skip ;

OTHER : '=>' | ':=' | '||' | '<-' | '<=' | '>=' | '=<' | '==' | '=:=' | '=/=' | '/=' | '++' | '--' | '::' | '..' | '...' | . ;
